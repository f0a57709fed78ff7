package com.calberio.repository.core.api

/** Which credentials an OkHttp interceptor adds to a request (sent as the request's tag). */
enum class AuthorizationType { USER_TOKEN_ONLY }
