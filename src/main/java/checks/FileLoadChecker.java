package checks;

/**
 * A file load step succeeded when the reader's answer is empty or starts with 0x00.
 */
public final class FileLoadChecker {

    private FileLoadChecker() {
    }

    public static boolean isSuccess(byte[] answer) {
        return answer != null && (answer.length == 0 || answer[0] == 0x00);
    }
}
