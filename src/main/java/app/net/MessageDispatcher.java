/*
 * Keeps the registered MessageSource consumers in a concurrent queue and indexes each one by the
 * message types it reports, so one consumer answers per type; the callback is stored for
 * notifications about dispatch and the first image.
 */
package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;

import app.net.rmap.ConsumerRegistry;
import app.net.rmap.MessageSource;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageDispatcher implements ConsumerRegistry {

	public ConcurrentLinkedQueue<MessageSource> consumers = new ConcurrentLinkedQueue<MessageSource>();
	public ConcurrentHashMap<RMAPMessage.MessageType, MessageSource> consumersByType = new ConcurrentHashMap<RMAPMessage.MessageType, MessageSource>(3);
	public boolean started = false;

    public final DispatcherCallback callback;

    public MessageDispatcher(DispatcherCallback callback) {
        this.callback = callback;
    }

	public void addConsumer(MessageSource consumer) {
		final RMAPMessage.MessageType[] supportedTypes = consumer.getSupportedTypes();
		for (RMAPMessage.MessageType msgType : supportedTypes) {
			// A later consumer for the same type replaces the earlier one in this map.
			consumersByType.put(msgType, consumer);
		}
		consumers.add(consumer);
        final String message = "Consumer added (total: " + consumers.size() + ")";
	}

	public void removeConsumer(MessageSource consumer) {
		final RMAPMessage.MessageType[] supportedTypes = consumer.getSupportedTypes();
		for (RMAPMessage.MessageType msgType : supportedTypes) {
			// Drops the type's entry whichever consumer it maps to at this point, so
			// getSupportedTypes must return the same types as when the consumer was added.
			consumersByType.remove(msgType);
		}
		consumers.remove(consumer);
        final String message = "Consumer removed (total: " + consumers.size() + ")";
	}

    public interface DispatcherCallback {
        void onMessageDispatched();

        /** Called once, on a network thread, when the first image arrives. */
        void onImageReceived();
    }
}
