package events;

/**
 * An event handed to an app.callback.Callback.
 */
public interface Event {
}
