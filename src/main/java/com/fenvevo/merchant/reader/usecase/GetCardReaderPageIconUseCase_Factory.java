/*
 * Supplies GetCardReaderPageIconUseCase objects, which need no dependencies, so get() simply
 * builds a new one.
 */
package com.fenvevo.merchant.reader.usecase;

import javax.inject.Provider;

public final class GetCardReaderPageIconUseCase_Factory implements Provider<GetCardReaderPageIconUseCase> {

    @Override
    public GetCardReaderPageIconUseCase get() {
        return newInstance();
    }

    /**
     * Returns the one shared factory from InstanceHolder rather than allocating, since the factory
     * has no state.
     */
    public static GetCardReaderPageIconUseCase_Factory create() {
        return GetCardReaderPageIconUseCase_Factory.InstanceHolder.INSTANCE;
    }

    public static GetCardReaderPageIconUseCase newInstance() {
        return new GetCardReaderPageIconUseCase();
    }

    /**
     * The nested holder defers creating INSTANCE until create first touches it.
     */
    public static final class InstanceHolder {
        private static final GetCardReaderPageIconUseCase_Factory INSTANCE = new GetCardReaderPageIconUseCase_Factory();

        private InstanceHolder() {}
    }
}
