package mars.nomad.com.m0_NsFrameWork.Event;

/**
 * Immutable event carrying the key of the chat a message arrived for.
 */
public class ZcChatReceivedEvent {
    public final String key;

    /**
     * The key is stored as given, null included.
     */
    public ZcChatReceivedEvent(String key) {
        this.key = key;
    }
}
