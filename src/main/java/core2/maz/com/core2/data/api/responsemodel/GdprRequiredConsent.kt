/*
 * Describes one consent item: a header and opt-in and opt-out texts. required and defaultValue are
 * nullable flags that start as false.
 */
package core2.maz.com.core2.data.api.responsemodel

data class GdprRequiredConsent(var header: String? = null,
                               var optInText: String? = null,
                               var optOutText: String? = null,
                               var required: Boolean? = false,
                               var defaultValue: Boolean? = false)
