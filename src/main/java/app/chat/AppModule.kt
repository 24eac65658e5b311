/*
 * Registers two Koin singletons: chat messaging callbacks under the "chatHandler" qualifier, built
 * from an injected ChatClient, and ChatRepositoryImpl exposed as ChatRepository.
 */
package app.chat

import app.chatclient.ChatClient
import app.chatdata.ChatRepositoryImpl
import app.chatdomain.ChatRepository
import app.chathandler.ChatMessagingCallbacks
import app.messaging.MessagingCallbacks
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.qualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule = module {
    single<MessagingCallbacks>(qualifier("chatHandler")) { ChatMessagingCallbacks(get<ChatClient>()) }
    singleOf(::ChatRepositoryImpl) bind ChatRepository::class
}
