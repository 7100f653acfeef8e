package stickers.wastickers.type

import com.apollographql.apollo.api.ScalarType

// The custom scalars the queries name: GraphQL type and the Kotlin class it maps to.
enum class CustomType(private val typeName: String, private val className: String) : ScalarType {
    ID("ID", "kotlin.String");

    override fun typeName() = typeName

    override fun className() = className
}
