package com.vallavex.datastore.exceptions;

/**
 * Class representing exception thrown if Data Store is used before it has been initialized.
 */
public class DataStoreNotInitializedException extends RuntimeException {
}
