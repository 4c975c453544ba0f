/*
 * Builds an SSAI handler bound to the controller it is given.
 */
package com.valsafen.android.api.ads

interface ServerSideAdIntegrationFactory {
    fun build(controller: ServerSideAdIntegrationController): ServerSideAdIntegrationHandler

}
