package app.animation

/**
 * Empty class with no members.
 */
class Placeholder {
}
