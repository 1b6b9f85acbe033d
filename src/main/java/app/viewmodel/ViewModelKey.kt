/*
 * An empty generic class that holds no data; T exists only in its type.
 */
package app.viewmodel

class ViewModelKey<T>
