/*
 * Formats a millisecond duration as hours only when above zero, then minutes, then two-digit
 * seconds.
 */
package app.broadcast;

public class TimeFormatter {
    public String formatDuration(long durationInMillis) {
        // Example: 3725000 ms gives 1 hour, 2 minutes, 5 seconds, printed as 1:2:05; minutes are
        // not zero-padded.
        int hours = (int) (durationInMillis / (1000 * 60 * 60));
        int minutes = (int) (durationInMillis % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((durationInMillis % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        String hourString = hours > 0 ? hours + ":" : "";
        String minuteString = minutes + ":";
        String secondString = (seconds < 10 ? "0" : "") + seconds;


        return hourString + minuteString + secondString;


    }
}
