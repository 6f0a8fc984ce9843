/*
 * Supplies layout contracts and content lists through three suspending calls that return Result.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.wrappers.Result

interface LayoutContractsService {
    suspend fun getLayoutContracts(): Result<LayoutContracts>
    suspend fun getContent(url: String): Result<List<ContentData>>
    suspend fun getOpinionCarousel(url: String): Result<List<ContentData>>
    /**
     * The two config getters neither suspend nor wrap their value in Result.
     */
    fun getCatchUpLayoutConfig(): LayoutsConfig
    fun getSearchLayoutConfig(): LayoutsConfig
}
