package app.defaults

/** The app context supplier ThemeProvider reads strings from (auth.AppContextProvider). */
interface AppContextSupplier
