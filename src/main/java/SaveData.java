/*
 * Keeps game-wide state in static fields and stores part of it in record 1 of the "scroller"
 * record store. saveData writes vibrateOn, hintsEnabled, stagesCleared, campaignDone and level. It
 * then writes stageCount star bytes, stageCount score ints, entryCount score ints, entryCount
 * names and finally playerName. loadData reads the same fields in the same order, so any change to
 * one method must be matched in the other. Both methods swallow their exceptions: a missing store
 * leaves the defaults in place, and a short record leaves some fields loaded and the rest
 * unchanged. The other fields hold graphics, screen and audio objects and fixed tables that the
 * rest of the game reads.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Static holder for persisted settings, the score table and shared runtime objects; the fields
 * from vibrateOn to playerName form the saved record.
 */
public final class SaveData {

    /**
     * soundEnabled and audioOn are not part of the saved record and reset to true on each start.
     */
    public static boolean soundEnabled = true;
    public static boolean audioOn = true;
    public static boolean vibrateOn = true;
    public static boolean hintsEnabled = false;
    /**
     * stagesCleared is stored as a two-byte short.
     */
    public static short stagesCleared = 0;
    /**
     * stageCount sizes stageScores and bounds the save and load loops, so it must not exceed the
     * nine entries of stageStars.
     */
    public static byte stageCount = 9;
    /**
     * entryCount bounds both high-score loops, so it must not exceed the seven entries of
     * entryNames and entryScores.
     */
    public static byte entryCount = 7;
    /**
     * The array is sized once, when the class initialises; changing stageCount later does not
     * resize it.
     */
    public static int[] stageScores = new int[stageCount];
    public static String[] entryNames = {
            "...",
            "...",
            "...",
            "...",
            "...",
            "...",
            "..."
    };
    /**
     * The defaults run in descending order, with index 0 the highest score.
     */
    public static int[] entryScores = {
            10000,
            8000,
            6000,
            4000,
            3000,
            2000,
            1000
    };
    public static String playerName = "";
    /**
     * One byte per stage, saved and loaded with writeByte and readByte.
     */
    public static byte[] stageStars = {
            0, 0, 0,
            0, 0, 0,
            0, 0, 0
    };
    public static boolean campaignDone = false;
    public static byte level = 0;
    /**
     * From here to display, no field is saved; each holds state for the current run only.
     */
    public static byte shownRank;
    public static RecordStore recordStore = null;
    public static int endlessScore;
    /**
     * 26 counters, the same length as killPoints, so the two can be indexed together.
     */
    public static int[] enemyKills = new int[26];
    public static short endlessRound;
    public static short endlessAmmo;
    public static short scrollX;
    public static short endlessHealth;
    public static int stageIndex;
    public static Language language;
    public static Graphics graphics;
    public static int screenWidth;
    public static int screenHeight;
    public static Scene scene3D;
    public static Renderer sceneRenderer;
    public static MusicPlayer soundPlayer;
    public static Font font;
    public static MIDlet midlet;
    public static ScreenManager screenManager;
    public static AppScreen[] appScreens;
    public static Display display;
    /**
     * Indexed by a value from 0 to 25, the same range as enemyKills.
     */
    public static final int[] killPoints = {
            0, 250, 150, 200,
            250, 150, 200, 50,
            50, 100, 150, 200,
            250, 250, 150, 150,
            100, 150, 500, 500,
            2000, 300, 4000, 600,
            6000, 900
    };
    /**
     * Nine quotas, the same count as stageCount and as the outer length of levelLayouts.
     */
    public static final short[] enemyQuotas = {
            12, 16, 16, 16,
            16, 16, 15, 11,
            10};
    /**
     * Nine layouts, each four identical rows of 19 bytes. In every row, the values at indices 14,
     * 15 and 16 add up to 100; for example, 30 + 45 + 25 in the sixth layout.
     */
    public static final byte[][][] levelLayouts = {{
            {50, 0, 0, 0, 0, 50, 0, 0, 0, 99, 0, 0, 0, 0, 80, 20, 0, 0, 0},
            {50, 0, 0, 0, 0, 50, 0, 0, 0, 99, 0, 0, 0, 0, 80, 20, 0, 0, 0},
            {50, 0, 0, 0, 0, 50, 0, 0, 0, 99, 0, 0, 0, 0, 80, 20, 0, 0, 0},
            {50, 0, 0, 0, 0, 50, 0, 0, 0, 99, 0, 0, 0, 0, 80, 20, 0, 0, 0}
    },
            {
                    {50, 0, 0, 0, 0, 50, 0, 99, 0, 99, 0, 0, 0, 0, 70, 30, 0, 0, 0},
                    {50, 0, 0, 0, 0, 50, 0, 99, 0, 99, 0, 0, 0, 0, 70, 30, 0, 0, 0},
                    {50, 0, 0, 0, 0, 50, 0, 99, 0, 99, 0, 0, 0, 0, 70, 30, 0, 0, 0},
                    {50, 0, 0, 0, 0, 50, 0, 99, 0, 99, 0, 0, 0, 0, 70, 30, 0, 0, 0}
            },
            {
                    {0, 50, 0, 0, 0, 50, 0, 0, 99, 99, 0, 0, 0, 0, 50, 50, 0, 0, 10},
                    {0, 50, 0, 0, 0, 50, 0, 0, 99, 99, 0, 0, 0, 0, 50, 50, 0, 0, 10},
                    {0, 50, 0, 0, 0, 50, 0, 0, 99, 99, 0, 0, 0, 0, 50, 50, 0, 0, 10},
                    {0, 50, 0, 0, 0, 50, 0, 0, 99, 99, 0, 0, 0, 0, 50, 50, 0, 0, 10}
            },
            {
                    {0, 50, 0, 0, 0, 0, 50, 0, 0, 0, 99, 0, 99, 0, 50, 25, 25, 0, 30},
                    {0, 50, 0, 0, 0, 0, 50, 0, 0, 0, 99, 0, 99, 0, 50, 25, 25, 0, 30},
                    {0, 50, 0, 0, 0, 0, 50, 0, 0, 0, 99, 0, 99, 0, 50, 25, 25, 0, 30},
                    {0, 50, 0, 0, 0, 0, 50, 0, 0, 0, 99, 0, 99, 0, 50, 25, 25, 0, 30}
            },
            {
                    {0, 50, 0, 25, 0, 0, 25, 0, 0, 0, 99, 0, 99, 0, 50, 25, 25, 0, 30},
                    {0, 50, 0, 25, 0, 0, 25, 0, 0, 0, 99, 0, 99, 0, 50, 25, 25, 0, 30},
                    {0, 50, 0, 25, 0, 0, 25, 0, 0, 0, 99, 0, 99, 0, 50, 25, 25, 0, 30},
                    {0, 50, 0, 25, 0, 0, 25, 0, 0, 0, 99, 0, 99, 0, 50, 25, 25, 0, 30}
            },
            {
                    {0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 99, 0, 99, 0, 30, 45, 25, 0, 30},
                    {0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 99, 0, 99, 0, 30, 45, 25, 0, 30},
                    {0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 99, 0, 99, 0, 30, 45, 25, 0, 30},
                    {0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 99, 0, 99, 0, 30, 45, 25, 0, 30}
            },
            {
                    {0, 0, 50, 25, 25, 0, 0, 0, 0, 0, 0, 99, 0, 99, 50, 25, 25, 0, 50},
                    {0, 0, 50, 25, 25, 0, 0, 0, 0, 0, 0, 99, 0, 99, 50, 25, 25, 0, 50},
                    {0, 0, 50, 25, 25, 0, 0, 0, 0, 0, 0, 99, 0, 99, 50, 25, 25, 0, 50},
                    {0, 0, 50, 25, 25, 0, 0, 0, 0, 0, 0, 99, 0, 99, 50, 25, 25, 0, 50}
            },
            {
                    {0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 0, 99, 0, 99, 40, 35, 25, 0, 50},
                    {0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 0, 99, 0, 99, 40, 35, 25, 0, 50},
                    {0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 0, 99, 0, 99, 40, 35, 25, 0, 50},
                    {0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 0, 99, 0, 99, 40, 35, 25, 0, 50}
            },
            {
                    {0, 0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 99, 0, 99, 50, 15, 35, 0, 50},
                    {0, 0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 99, 0, 99, 50, 15, 35, 0, 50},
                    {0, 0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 99, 0, 99, 50, 15, 35, 0, 50},
                    {0, 0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 99, 0, 99, 50, 15, 35, 0, 50}
            }
    };

    /**
     * The first open passes false for createIfNecessary and closes straight away. When no store
     * exists, the second open throws, the catch keeps every default, and nothing is created.
     */
    public static void loadData() {
        try {
            recordStore = RecordStore.openRecordStore("scroller", false);
            recordStore.closeRecordStore();
        } catch (RecordStoreException e) {
        }
        try {
            recordStore = RecordStore.openRecordStore("scroller", false);
            // getRecord throws InvalidRecordIDException, a RecordStoreException, when record 1 is
            // absent, so the defaults are kept.
            byte[] record = recordStore.getRecord(1);
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(record);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            vibrateOn = datainputstream.readBoolean();
            hintsEnabled = datainputstream.readBoolean();
            stagesCleared = datainputstream.readShort();
            campaignDone = datainputstream.readBoolean();
            level = datainputstream.readByte();
            for (int i = 0; i < stageCount; i++)
                stageStars[i] = datainputstream.readByte();
            for (int i = 0; i < stageCount; i++)
                stageScores[i] = datainputstream.readInt();
            for (int i = 0; i < entryCount; i++)
                entryScores[i] = datainputstream.readInt();
            for (int i = 0; i < entryCount; i++)
                entryNames[i] = datainputstream.readUTF();
            playerName = datainputstream.readUTF();
            datainputstream.close();
            bytearrayinputstream.close();
            recordStore.closeRecordStore();
            // Clearing the static reference after the close means the shared field never holds a
            // closed store once a load succeeds.
            recordStore = null;
        } catch (RecordStoreException e) {
        } catch (IOException e) {
        }
        return;
    }

    /**
     * The store is opened with createIfNecessary true, so the first save creates it.
     */
    public static void saveData() {

        try {
            recordStore = RecordStore.openRecordStore("scroller", true);
        } catch (RecordStoreException e) {
        }
        ByteArrayOutputStream output = null;
        try {
            // With the default tables, the record is 114 bytes before playerName: 6 for the header
            // fields, 9 stars, 36 and 28 for the two int runs, and 35 for seven names of 5 bytes
            // each. playerName then adds 2 bytes plus its encoded length.
            output = new ByteArrayOutputStream();
            DataOutputStream doutput = new DataOutputStream(output);
            doutput.writeBoolean(vibrateOn);
            doutput.writeBoolean(hintsEnabled);
            doutput.writeShort(stagesCleared);
            doutput.writeBoolean(campaignDone);
            doutput.writeByte(level);
            for (int i = 0; i < stageCount; i++)
                doutput.writeByte(stageStars[i]);
            for (int i = 0; i < stageCount; i++)
                doutput.writeInt(stageScores[i]);
            for (int i = 0; i < entryCount; i++)
                doutput.writeInt(entryScores[i]);
            for (int i = 0; i < entryCount; i++)
                doutput.writeUTF(entryNames[i]);
            doutput.writeUTF(playerName);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the full
            // data below.
            doutput.close();
            output.close();
            // overwrite record 1, or create it when the store is still empty
            try {
                // In a new store, the first addRecord receives id 1, which is the id that loadData
                // reads.
                recordStore.setRecord(1, output.toByteArray(), 0, output.toByteArray().length);
            } catch (RecordStoreException e) {
                recordStore.addRecord(output.toByteArray(), 0, output.toByteArray().length);
            }
            recordStore.closeRecordStore();
            recordStore = null;
        } catch (IOException e) {
        } catch (RecordStoreException e) {
        }
        return;
    }

}
