// Stand-in for the shrunk name ed.ConnectionState: pusher-java-client's ConnectionState.
package ed

typealias ConnectionState = com.pusher.client.connection.ConnectionState
