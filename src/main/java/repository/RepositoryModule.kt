package repository

/**
 * Application-wide module for the repositories; the component builds them itself.
 */
class RepositoryModule
