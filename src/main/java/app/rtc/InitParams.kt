package app.rtc

/**
 * Engine start-up values handed to SdkFactory.initialize. The HMS engine needs none, so this
 * carries nothing; an engine that needs values extends it.
 */
open class InitParams
