/*
 * Supplies a fixed list of eight privilege names that DBPrivaleges turns into check boxes.
 * getPrivalegesList returns the public array itself, so a change made through either reference is
 * seen by both.
 */
package com.privanex.commons.jdbc;

import javax.swing.JPanel;

/**DBPrivalegesList
 *
 */
public class DBPrivalegesList extends JPanel {

    /**Priveleges
     *
     */
    public String[] privaleges = {"CREATE SESSION",
        "CREATE TABLE",
        "DROP TABLE",
        "UNLIMITED TABLESPACE",
        "CREATE USER",
        "GRANT ANY PRIVILEGE",
        "CREATE ANY TABLE",
        "DROP ANY TABLE"};

    /** Getting Priveleges List
     *@return  Priveleges List
     */
    public String[] getPrivalegesList() {

        return privaleges;

    }

    /** main method
     *@param args string array
     *
     */
    public static void main(String[] args) {
        DBPrivalegesList dbPrivaleges = new DBPrivalegesList();
        String privaleges[] = dbPrivaleges.getPrivalegesList();
    }
}
