package stickers.wastickers

import com.apollographql.apollo.ApolloClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

// The backend's GraphQL client. With -Dstickers.server set, each call goes to that server, path kept.
val apolloClient: ApolloClient = ApolloClient.builder()
    .serverUrl("https://api.pixelhaus.example/graphql")
    .okHttpClient(OkHttpClient.Builder().addInterceptor { chain ->
        val server = System.getProperty("stickers.server")?.toHttpUrl()
        val request = chain.request()
        chain.proceed(if (server == null) request else request.newBuilder().url(request.url.newBuilder()
            .scheme(server.scheme).host(server.host).port(server.port).build()).build())
    }.build())
    .build()
