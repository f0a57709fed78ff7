package com.calberio.instantbase.model.line

/**
 * A transport line as the schedules screens and the line alerts use it (read from the server by
 * Gson, hence the no-argument constructor and mutable fields).
 */
class Line() {
    var id: String = ""
    var sname: String? = null
    var lname: String? = null

    /** The line's colour, hexadecimal without '#' ("FF0000"). */
    var color: String? = null

    /** The line of the domain model, as the line repository gives it. */
    constructor(remote: com.calberio.model.core.data.transport.Line) : this() {
        id = remote.id
        sname = remote.sName
        lname = remote.lName
        color = remote.color
    }
}
