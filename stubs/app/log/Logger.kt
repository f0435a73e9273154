// Stand-in for the Kochava logger interface (readable names), joined to app.logging.Logger; sdk.analytics's TagLogger is one.
package app.log

interface Logger : app.logging.Logger
