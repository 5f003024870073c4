// Stand-in for the shrunk name bd.PusherOptions: the options of pusher-java-client 2.4.4 as
// properties, handed on to the real com.pusher.client.PusherOptions.
package bd

class PusherOptions {
    val options = com.pusher.client.PusherOptions()

    var host = ""
        set(value) { field = value; options.setHost(value) }
    var wsPort = 80
        set(value) { field = value; options.setWsPort(value) }
    var wssPort = 443
        set(value) { field = value; options.setWssPort(value) }
    var isUseTLS: Boolean
        get() = options.isUseTLS
        set(value) { options.setUseTLS(value) }

    /** setCluster with the cluster the code names (its host is ws-mt1). */
    fun b(): PusherOptions { options.setCluster("mt1"); return this }
}
