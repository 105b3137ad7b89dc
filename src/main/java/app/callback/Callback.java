/*
 * Declares a single callback that receives an event together with a source payload and a target
 * payload.
 */
package app.callback;

import events.Event;

import payloads.Payload;

public interface Callback {
    void accept(Event event, Payload source, Payload target);
}
