/*
 * Success variant of ApiResponse that wraps a response body of type T.
 */
package app.api

data class ApiSuccessResponse<T>(
    val body: T
) : ApiResponse<T>()
