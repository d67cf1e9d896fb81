package database

/**
 * Application-wide module for the local database; the component builds the database itself.
 */
class DatabaseModule
