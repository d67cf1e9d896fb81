package data.transactions;

/**
 * Marks an object that stands for one unit of work; callers name the type only.
 */
public interface Transaction {
}
