/*
 * Three mutable static int fields holding consecutive values 2131820862 to 2131820864.
 */
package app.glance.resources;

public abstract class StringIds {
    public static int stringIdA = 2131820862;
    public static int stringIdB = 2131820863;
    public static int stringIdC = 2131820864;

}
