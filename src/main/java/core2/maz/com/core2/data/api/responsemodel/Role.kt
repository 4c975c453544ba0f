/*
 * Serializable actor and director strings with private setters, so outside code can only read
 * them.
 */
package core2.maz.com.core2.data.api.responsemodel

import java.io.Serializable

class Role : Serializable {
    var actor: String? = null
        private set
    var director: String? = null
        private set
}
