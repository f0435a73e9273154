/*
 * Error variant of ApiResponse that holds the failure message as text.
 */
package app.api

data class ApiErrorResponse<T>(
    val errorMessage: String
) : ApiResponse<T>()
