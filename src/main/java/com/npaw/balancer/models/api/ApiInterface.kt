package com.npaw.balancer.models.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The balancer API. */
interface ApiInterface {

    /** The decision for the manifest [resource]: `GET {host}{accountCode}/decision?resource=..&..` */
    @GET("{accountCode}/decision")
    suspend fun getSettings(
        @Path("accountCode") accountCode: String,
        @Query("resource") resource: String,
        @QueryMap params: Map<String, String>,
    ): Settings
}
