// Stand-in for Google Play Billing's BillingResult (obfuscated d.b.a.a.g): a response code and a debug message.
package d.b.a.a;

public class g_2 {

    /** Response code: 0 OK, 1 user canceled, ... as the Play Billing response codes. */
    public final int a;
    /** Debug message. */
    public final String b;

    public g_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
