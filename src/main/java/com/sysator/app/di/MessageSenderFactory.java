/*
 * Supplies the MessageSender returned by ApplicationModule.provideCalendarModel, a method that
 * takes no arguments, so only the module is held.
 */
package com.sysator.app.di;

import com.sysator.cor3.client.MessageSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageSenderFactory implements Factory<MessageSender> {
    private final ApplicationModule module;

    public MessageSenderFactory(ApplicationModule paramApplicationModule){

        // Only checked when assertions are enabled.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
    }

    @Override
    public MessageSender get(){

        return provide();
    }

    public MessageSender provide(){
        // Called again on each get(); a null result becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                this.module.provideCalendarModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageSender> create(ApplicationModule paramApplicationModule){

        return new MessageSenderFactory(paramApplicationModule);
    }
}
