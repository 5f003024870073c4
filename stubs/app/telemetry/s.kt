// Stand-in: the shrunk key-hash helper under its second name (app.telemetry.s = k0.s).
package app.telemetry

typealias s = k0.s
