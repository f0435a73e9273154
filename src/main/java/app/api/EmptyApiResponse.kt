/*
 * ApiResponse variant that holds neither a body nor an error message.
 */
package app.api

class EmptyApiResponse<T> : ApiResponse<T>()
