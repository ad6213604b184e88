/*
 * Contract for a named store that can write its data out on demand.
 */
package wtf.n1zamu.database;

public interface DataBase {

    String getName();
    void saveDataBase();
}
