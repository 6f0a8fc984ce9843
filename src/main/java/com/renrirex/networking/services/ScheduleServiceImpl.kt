/*
 * Fetches schedule lists from the remote endpoint, maps the response to domain Schedule models and
 * wraps the outcome in a Result. Both methods take the same steps and differ only in which
 * endpoint call they make. Any exception other than cancellation becomes Result.Error through the
 * error handler.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.ScheduleService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.ScheduleEndpoint
import com.renrirex.networking.mappers.ScheduleMapper
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import javax.inject.Inject

class ScheduleServiceImpl @Inject constructor(
  private val scheduleEndpoint: ScheduleEndpoint,
  private val scheduleMapper: ScheduleMapper,
  private val errorHandler: ErrorHandler,
) : NetworkingService(), ScheduleService {

  override suspend fun getSchedule(): Result<List<Schedule>> {
    return try {
        // The endpoint call runs inside the base class's requestWrapper, and anything thrown there
        // or by the mapper reaches the catch below.
        val scheduleResponse = requestWrapper { scheduleEndpoint.getSchedule() }
        val items = scheduleMapper.mapToDomainModel(scheduleResponse)
      Result.Success(items)
    } catch (ex: Exception) {
      // Cancellation is rethrown rather than wrapped, so the calling coroutine still stops instead
      // of receiving an Error result.
      if (ex is CancellationException) {
        throw ex
      }
      Result.Error(errorHandler.getError(ex))
    }
  }

  override suspend fun getScheduleTeasers(): Result<List<Schedule>> {
    return try {
      val scheduleResponse = requestWrapper { scheduleEndpoint.getScheduleTeasers() }
      val items = scheduleMapper.mapToDomainModel(scheduleResponse)
      Result.Success(items)
    } catch (ex: Exception) {
      if (ex is CancellationException) {
        throw ex
      }
      Result.Error(errorHandler.getError(ex))
    }
  }
}
