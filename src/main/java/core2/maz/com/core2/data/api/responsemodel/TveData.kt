/*
 * Holds nullable software_statement and requestor strings; both must be passed explicitly.
 */
package core2.maz.com.core2.data.api.responsemodel

data class TveData(
    var software_statement: String?,
    var requestor: String?
)
