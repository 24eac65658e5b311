package app.defaults

/** The app context source ThemeProvider reads colours from (auth.AppContextHolder). */
interface AppContextSource
