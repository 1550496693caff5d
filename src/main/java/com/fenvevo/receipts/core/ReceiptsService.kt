package com.fenvevo.receipts.core

/**
 * The receipts backend as the reader SDK's payment flow and receipt screens see it; ReceiptsAPI is the client.
 */
interface ReceiptsService
