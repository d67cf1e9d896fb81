package platform

/**
 * Application-wide module for platform services; its bindings are built directly by the
 * component.
 */
class AndroidModule
