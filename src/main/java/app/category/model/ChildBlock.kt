package app.category.model

/** A block nested in a PageBlock (its children); no screen reads one yet. */
class ChildBlock
