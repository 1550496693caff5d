package app.util;

/** The app's log under the name most of its screens use: the same members as DebugLog. */
public class AppLog extends DebugLog {
}
