/*
 * Loads a table of 120 strings from a bundled .lang resource into a static array and serves them
 * by index. loadLanguage picks a resource path from the language id and reads one readUTF entry
 * per slot. If any step fails, every slot is filled with a marker string instead, so after any
 * call to loadLanguage no slot is null. The table and the id are static, so every instance and
 * caller shares them.
 */
import java.io.DataInputStream;
import java.io.InputStream;

public final class Language {

    private static String[] strings = new String[120];
    private static int languageId = 1;

    public final void loadLanguage(int languageId) {
        // languageId is static, so this write through this changes the value seen by getLanguageId
        // for the whole program.
        this.languageId = languageId;
        // the requested id is overridden; the ru table is always loaded
        this.languageId = 8;
        InputStream input = null;
        try {
            Class loaderClass;
            String path;
            // Id 1 and any id not listed reach the default branch and load gb.lang.
            switch (this.languageId) {
                case 0:
                    loaderClass = this.getClass();
                    path = "/contentTankRaid/de.lang";
                    break;
                case 2:
                    loaderClass = this.getClass();
                    path = "/contentTankRaid/fr.lang";
                    break;
                case 3:
                    loaderClass = this.getClass();
                    path = "/contentTankRaid/it.lang";
                    break;
                case 4:
                    loaderClass = this.getClass();
                    path = "/contentTankRaid/es.lang";
                    break;
                case 5:
                    loaderClass = this.getClass();
                    path = "/contentTankRaid/pt.lang";
                    break;
                case 6:
                    loaderClass = this.getClass();
                    path = "/contentTankRaid/pl.lang";
                    break;
                case 7:
                    loaderClass = this.getClass();
                    path = "/contentTankRaid/cz.lang";
                    break;
                case 8:
                    loaderClass = this.getClass();
                    path = "/contentTankRaid/ru.lang";
                    break;
                case 1:
                default:
                    loaderClass = this.getClass();
                    path = "/contentTankRaid/gb.lang";
                    break;
            }
            // getResourceAsStream returns null for a missing path; the first readUTF then throws,
            // and the catch below sends control to the marker fill.
            input = loaderClass.getResourceAsStream(path);
            DataInputStream dataInput = new DataInputStream(input);
            // The resource must hold at least 120 strings, and any extra are never read. If it
            // holds fewer, readUTF throws EOFException and the fallback loop overwrites the
            // strings that were already read.
            for (int i = 0; i < strings.length; i++)
                strings[i] = dataInput.readUTF();
            dataInput.close();
            return;
        } catch (Exception e) {
        }
        // This is reached only when the try block threw, because the success path returns at the
        // line above the catch.
        for (int i = 0; i < strings.length; i++)
            strings[i] = "<ERROR|LANG>";
        return;
    }

    /**
     * The index is not checked, so values outside 0 to 119 throw ArrayIndexOutOfBoundsException,
     * and before any load every slot is null.
     */
    public static String getString(int i) {
        return strings[i];
    }

    /**
     * After any loadLanguage call this returns 8, because of the override inside that method.
     */
    public static int getLanguageId() {
        return languageId;
    }

}
