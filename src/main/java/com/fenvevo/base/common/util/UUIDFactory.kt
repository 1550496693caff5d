package com.fenvevo.base.common.util

import java.util.UUID

interface UUIDFactory {
    fun randomUUID(): UUID
}
