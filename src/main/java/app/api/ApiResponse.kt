/*
 * Closed root type for API call outcomes, split into success, error and empty variants.
 */
package app.api

sealed class ApiResponse<T>
