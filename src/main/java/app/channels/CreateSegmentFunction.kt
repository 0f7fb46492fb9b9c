package app.channels

// Creates the segment that follows prev in the same channel
internal val createSegment: (Long, ChannelSegment) -> ChannelSegment =
    { id, prev -> ChannelSegment(id, prev, prev.channel!!, 0) }
