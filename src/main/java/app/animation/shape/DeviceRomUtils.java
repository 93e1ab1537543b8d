/*
 * Detects device and system traits in two ways. One runs shell commands through Runtime.exec and
 * keeps the first output line. The other matches Build.MANUFACTURER against looked-up names.
 * execShellCommand is the shared path: readVersionNumber, hasShellOutput and shellOutputMatches
 * each run one command and interpret its line, while the isVendor methods need no shell. An
 * IOException while running a command yields null, which the callers turn into false or a default
 * number.
 */
package app.animation.shape;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceRomUtils {
    public static final String TAG = StringLookup.lookup("");

    // Runs a shell command and returns the first line of its output, or null on failure.
    public static String execShellCommand(String command) {
        BufferedReader bufferedReader = null;
        try {
            // The command is appended to a looked-up prefix and passed to exec as one string,
            // which exec splits on whitespace into arguments.
            Process process = Runtime.getRuntime().exec(StringLookup.lookup("") + command);
            // Only the first line is read, through a 1024-char buffer; later output is ignored,
            // and readLine gives null if the process printed nothing.
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String readLine = bufferedReader.readLine();
            bufferedReader.close();
            try {
                bufferedReader.close();
            } catch (IOException e) {
                Logger4.log(TAG, StringLookup.lookup("") + e);
            }
            return readLine;
        } catch (IOException e2) {
            Logger4.log(TAG, StringLookup.lookup("") + command + StringLookup.lookup("") + e2);
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    Logger4.log(TAG, StringLookup.lookup("") + e3);
                    return null;
                }
            }
            return null;
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e4) {
                    Logger4.log(TAG, StringLookup.lookup("") + e4);
                }
            }
            throw th;
        }
    }


    public static double readVersionNumber() {
        String output;
        try {
            output = execShellCommand(StringLookup.lookup(""));
            // Parses the text after the first occurrence of a looked-up separator; if the
            // separator is absent, indexOf gives -1 and -1 + 1 = 0, so the whole line is parsed. A
            // null line or non-numeric text falls into the catch and yields 4.0.
            return Double.parseDouble(output.substring(output.indexOf(StringLookup.lookup("")) + 1));
        } catch (Exception e) {
            e.printStackTrace();
            return 4.0d;
        }
    }
    public static boolean isVendorSingle() {
        // A case-sensitive substring test on the manufacturer name.
        return Build.MANUFACTURER.contains(StringLookup.lookup(""));
    }
    public static boolean isVendorGroupOne() {
        return Build.MANUFACTURER.contains(StringLookup.lookup("")) || Build.MANUFACTURER.contains(StringLookup.lookup(""));
    }
    public static boolean isVendorGroupTwo() {
        return Build.MANUFACTURER.contains(StringLookup.lookup("")) || Build.MANUFACTURER.contains(StringLookup.lookup(""));
    }
    public static boolean isVendorGroupThree() {
        return Build.MANUFACTURER.contains(StringLookup.lookup("")) || Build.MANUFACTURER.contains(StringLookup.lookup(""));
    }
    public static boolean hasShellOutput() {
        return !TextUtils.isEmpty(execShellCommand(StringLookup.lookup("")));
    }
    public static boolean shellOutputMatches() {
        String execShellCommand = execShellCommand(StringLookup.lookup(""));
        // The first test searches the raw line as is; the second lowercases the line before
        // searching.
        return !TextUtils.isEmpty(execShellCommand) && (execShellCommand.contains(StringLookup.lookup("")) || execShellCommand.toLowerCase().contains(StringLookup.lookup("")));
    }
}
