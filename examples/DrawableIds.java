/**
 * Prints the drawable ID of each name in a package's R$drawable, in decimal and in hex.
 * Run after the build: java -cp target/classes examples/DrawableIds.java <package> <name>...
 * A name the class does not hold ends the run with NoSuchFieldException.
 */
public class DrawableIds {
    public static void main(String[] args) throws Exception {
        Class<?> drawables = Class.forName(args[0] + ".R$drawable");
        for (int i = 1; i < args.length; i++) {
            int id = drawables.getField(args[i]).getInt(null);
            System.out.printf("%s %d 0x%08X%n", args[i], id, id);
        }
    }
}
