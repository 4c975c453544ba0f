/*
 * Immutable record of an id, name and version, each a nullable string.
 */
package core2.maz.com.core2.data.api.responsemodel

data class SourceApplicationInformation(val id: String?, val name: String?, val version: String?)
