/*
 * Single-method test that a caller subclasses to accept or reject a value of type T.
 */
package mars.nomad.com.m0_database.Util;

public abstract class DbPredicate<T> {

    public abstract boolean apply(T t);
}
