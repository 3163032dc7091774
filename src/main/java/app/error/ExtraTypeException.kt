package app.error

/**
 * 类型转换异常
 * @param message String
 */
open class ExtraTypeException(message : String): RuntimeException(message)
