package com.fenvevo.merchant.reader.ui.animations;

/** The checkout's animation; ReaderComponent injects it, with nothing to hand in. */
public class CheckoutAnimationController {
}
